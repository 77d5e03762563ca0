package com.intellij.openapi.project;

/**
 * Stand-in for the IDE host: a project is the folder that holds its files.
 */
public interface Project {
    String getBasePath();
}
