package com.sap.ip.me.api.runtime.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's API: a servlet that hands the request parameter "event" to
 * doHandleEvent and shows the page that it returns.
 */
public abstract class AbstractMEHttpServlet extends HttpServlet {

	public abstract void doInitialize() throws ServletException;

	public abstract String doHandleEvent(String event, HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException;

	@Override
	public void init() throws ServletException {
		doInitialize();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String event = request.getParameter("event");
		String next = doHandleEvent(event == null ? "" : event, request, response);
		request.getRequestDispatcher(next).forward(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
