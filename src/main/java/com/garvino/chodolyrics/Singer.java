/*
 * Holds one singer's id, name, last update date and image URL.
 */
package com.garvino.chodolyrics;

public class Singer {
	String Img_Url, Title,date;
	String id;

	public Singer(String id, String Title, String date, String Img_Url) {
		super();
		this.Title = Title;
		this.id = id;
		this.date=date;
		this.Img_Url = Img_Url;

	}

}
