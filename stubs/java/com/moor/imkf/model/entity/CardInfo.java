// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
package com.moor.imkf.model.entity;

/** A goods card sent into the chat. */
public class CardInfo {

    public final String icon;
    public final String title;
    public final String name;
    public final String content;
    public final String url;

    public CardInfo(String icon, String title, String name, String content, String url) {
        this.icon = icon;
        this.title = title;
        this.name = name;
        this.content = content;
        this.url = url;
    }
}
