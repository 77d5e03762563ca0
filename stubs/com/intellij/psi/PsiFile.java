package com.intellij.psi;

/**
 * Stand-in for the IDE host: a file of the project with its text.
 */
public class PsiFile {

    private String name;
    private String text;

    public PsiFile(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
