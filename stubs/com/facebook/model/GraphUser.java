// Stand-in for Facebook SDK 3.x's Graph user: the id and name given at sign-in.
package com.facebook.model;

public class GraphUser {
    private final String id;
    private final String name;

    public GraphUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
