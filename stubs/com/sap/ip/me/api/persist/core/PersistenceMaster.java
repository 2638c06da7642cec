package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.persist.meta.ClassDescriptor;

/**
 * Stand-in for the host's API: the application's persistence configuration.
 */
public interface PersistenceMaster {

	ClassDescriptor getClassDescriptor(String classtype);
}
