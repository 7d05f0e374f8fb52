/*
 * An immutable pair of id and name, set once in the constructor, with no setters.
 */
package com.tools.cat;

public class category {
    private int id;
    private String name;

    public category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
