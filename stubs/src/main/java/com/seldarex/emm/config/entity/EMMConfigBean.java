// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the configuration handed to the open-SDK inits; it names the EMM app's package.
package com.seldarex.emm.config.entity;

/**
 * Open-SDK init configuration.
 */
public class EMMConfigBean {

    /** Package of the EMM app; empty keeps the current one. */
    private String emmPackageName;

    public String getEmmPackageName() {
        return emmPackageName;
    }

    public void setEmmPackageName(String emmPackageName) {
        this.emmPackageName = emmPackageName;
    }
}
