package com.norrodex.modeltest.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Category ids and names shared by the splash screen, which fills them, and the drawer, which
 * shows one row per name.
 */
public class ConstantFile {

	private static ConstantFile instance;

	public List<String> xList_catagory_id = new ArrayList<String>();
	public List<String> xList = new ArrayList<String>();

	public static synchronized ConstantFile getInstance() {
		if (instance == null) {
			instance = new ConstantFile();
		}
		return instance;
	}
}
