package com.jalsalia.acticity;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens so the app can close all of them at once.
 */
public class ExitApplication {

	private static ExitApplication instance;

	private final List<Activity> activities = new LinkedList<Activity>();

	private ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/** Adds a screen; screens already finished are dropped from the list. */
	public synchronized void addActivity(Activity activity) {
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Finishes every screen added and ends the process. */
	public void exit() {
		synchronized (this) {
			for (Activity activity : activities) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
			activities.clear();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
