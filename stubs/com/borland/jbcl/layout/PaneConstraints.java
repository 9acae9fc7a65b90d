// Stand-in written for this project from its callers (the real library is not served by any registry).
package com.borland.jbcl.layout;

public class PaneConstraints {
    String name;
    String splitComponentName;
    String position;
    float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
