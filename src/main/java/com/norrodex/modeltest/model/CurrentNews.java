/*
 * Holds one news item, with an int id and every other field, the category id included, kept as a
 * string. Instances can travel in a Parcel through the matching writeToParcel and Parcel
 * constructor. WholeNewsFragment turns them into its own row type and parses the category id to
 * int on the way.
 */
package com.norrodex.modeltest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentNews implements Parcelable  {

	int id;
	String catagory_id,catagory_name,title,short_desc,details,postdate,tags,feature_img;

	/**
	 * Leaves every field unset; values then come through the setters.
	 */
	public CurrentNews() {
	}

	/**
	 * Sets every field except tags, which stays null until settags is called.
	 */
	public CurrentNews(int id, String cat_id,String cat_name,String title,String short_desc,String details,String postdate, String feature_img) {
		this.id = id;
		this.catagory_id = cat_id;
		this.catagory_name = cat_name;
		this.title = title;
		this.short_desc = short_desc;
		this.details = details;
		this.postdate = postdate;
		this.feature_img = feature_img;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; a change to either one must be
	 * made at the same position in the other.
	 */
	private CurrentNews(Parcel in) {
		id = in.readInt();
		catagory_id = in.readString();
		catagory_name = in.readString();
		title = in.readString();
		short_desc = in.readString();
		details = in.readString();
		postdate = in.readString();
		feature_img = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(catagory_id);
		dest.writeString(catagory_name);
		dest.writeString(title);
		dest.writeString(short_desc);
		dest.writeString(details);
		dest.writeString(postdate);
		dest.writeString(feature_img);
	}

	/**
	 * Creator required by the Parcelable contract; newArray only allocates the array.
	 */
	public static final Parcelable.Creator<CurrentNews> CREATOR = new Parcelable.Creator<CurrentNews>() {
		public CurrentNews createFromParcel(Parcel in) {
			return new CurrentNews(in);
		}

		public CurrentNews[] newArray(int size) {
			return new CurrentNews[size];
		}
	};

	public void setid(int id) {
		this.id = id;
	}

	public void setcatagory_id(String catagory_id) {
		this.catagory_id = catagory_id;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public void setshort_desc(String short_desc) {
		this.short_desc = short_desc;
	}

	public void setdetails(String details) {
		this.details = details;
	}

	public void setpostdate(String postdate) {
		this.postdate = postdate;
	}

	public void settags(String tags) {
		this.tags = tags;
	}

	public void setcatagory_name(String catagory_name) {
		this.catagory_name = catagory_name;
	}

	public String getcatagory_name() {
		return catagory_name;
	}

	public int getid() {
		return id;
	}

	public String getcatagory_id() {
		return catagory_id;
	}

	public String gettitle() {
		return title;
	}

	public String getshort_desc() {
		return short_desc;
	}

	public String getdetails() {
		return details;
	}

	public String getpostdate() {
		return postdate;
	}

	public String gettags() {
		return tags;
	}
	public String getFeature_img() {
		return feature_img;
	}

	public void setFeature_img(String feature_img) {
		this.feature_img = feature_img;
	}
}
