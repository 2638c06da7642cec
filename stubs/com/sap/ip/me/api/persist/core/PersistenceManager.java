package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.persist.app.PersistableEntity;
import com.sap.ip.me.api.persist.meta.ClassDescriptor;
import com.sap.ip.me.api.persist.query.Query;
import com.sap.ip.me.api.services.MeIterator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Stand-in for the host's API: starts from the stored state, keeps its changes until commit writes
 * them to the store file.
 */
public class PersistenceManager {

	private final File file;
	private final LinkedHashMap<String, PersistenceContainer> containers;
	private final PersistedObjectFactory factory = new PersistedObjectFactory();
	private EntityFactory entityFactory;

	@SuppressWarnings("unchecked")
	PersistenceManager(File file) throws PersistenceException {
		this.file = file;
		if (!file.exists()) {
			containers = new LinkedHashMap<>();
			return;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			containers = (LinkedHashMap<String, PersistenceContainer>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new PersistenceException("Cannot read " + file, e);
		}
	}

	public PersistedObjectFactory getPersistedObjectFactory() {
		return factory;
	}

	public void registerEntityFactory(EntityFactory entityFactory) {
		this.entityFactory = entityFactory;
	}

	/**
	 * The manager's changes make up one transaction until commit.
	 */
	public void beginTransaction(boolean exclusive) {
	}

	public void update(PersistableEntity entity, TreeOptionType option) throws PersistenceException {
		String id = PersistenceContainer.id(entity.getClasstype(), entity.getEntityKey());
		PersistenceContainer container = factory.created.containsKey(id) ? factory.created.get(id) : containers.get(id);
		if (container == null)
			throw new PersistenceException("Unknown entity " + id, null);
		for (; container != null; container = container.getLink()) {
			factory.created.remove(container.id());
			containers.put(container.id(), container);
		}
	}

	public void delete(PersistableEntity entity, TreeOptionType option) throws PersistenceException {
		PersistenceContainer container = containers.get(PersistenceContainer.id(entity.getClasstype(), entity.getEntityKey()));
		for (; container != null; container = container.getLink())
			containers.remove(container.id());
	}

	public PersistableEntity get(ClassDescriptor classDescriptor, String key) throws PersistenceException {
		PersistenceContainer container = containers.get(PersistenceContainer.id(classDescriptor.getClasstype(), key));
		return container == null ? null : entityFactory.createEntity(container);
	}

	public MeIterator getAll(ClassDescriptor classDescriptor) throws PersistenceException {
		ArrayList<PersistenceContainer> found = new ArrayList<>();
		for (PersistenceContainer container : containers.values())
			if (container.getClasstype().equals(classDescriptor.getClasstype()))
				found.add(container);
		return entities(found);
	}

	public MeIterator get(Query query) throws PersistenceException {
		return entities(query.select(containers.values()));
	}

	public void commit() throws PersistenceException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(containers);
		} catch (IOException e) {
			throw new PersistenceException("Cannot write " + file, e);
		}
	}

	private MeIterator entities(Collection<PersistenceContainer> found) {
		ArrayList<PersistableEntity> entities = new ArrayList<>();
		for (PersistenceContainer container : found)
			entities.add(entityFactory.createEntity(container));
		return new MeIterator(entities.iterator());
	}
}
