package com.norrodex.modeltest.model;

/**
 * Model class for a news category
 * 
 */
public class Catagory {

	String id, name;

	public Catagory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getid() {
		return id;
	}

	public String getname() {
		return name;
	}
}
