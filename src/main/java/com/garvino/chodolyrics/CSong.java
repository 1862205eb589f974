/*
 * Holds one song's id, title, lyrics text, language and band as plain strings; the four-argument
 * constructor leaves content null, for list rows without lyrics.
 */
package com.garvino.chodolyrics;

public class CSong {
	String title,id,content,lang, band;

	public CSong(String id, String title, String content, String lang, String band) {
		super();
		this.title = title;
		this.id = id;
		this.content = content;
		this.lang = lang;
		this.band= band;
	}

	public CSong(String id, String title, String lang, String band) {
		super();
		this.title = title;
		this.id = id;
		this.lang = lang;
		this.band= band;
	}
	
	
	
}
