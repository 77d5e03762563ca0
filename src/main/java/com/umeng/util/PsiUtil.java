/*
 * Finds project files by walking the project's base folder on disk and reading each file as UTF-8
 * text into a PsiFile. getProjectFiles does the walk, findFilesByName filters its result by exact
 * name, and containsText searches one file's text. Each lookup rereads the whole tree.
 */
package com.umeng.util;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 工程文件查找
 *
 */
public class PsiUtil {

    public static PsiFile[] findFilesByName(Project project, String name) {
        List<PsiFile> found = new ArrayList<>();
        for (PsiFile file : getProjectFiles(project)) {
            if (file.getName().equals(name)) {
                found.add(file);
            }
        }
        // Example: two files named "a.xml" in different folders give an array of two; with no
        // match the array is empty.
        return found.toArray(new PsiFile[0]);
    }

    public static boolean containsText(PsiFile file, String text) {
        // A null file gives false instead of throwing.
        return file != null && file.getText().contains(text);
    }

    public static PsiFile[] getProjectFiles(Project project) {
        List<PsiFile> files = new ArrayList<>();
        collect(new File(project.getBasePath()), files);
        return files.toArray(new PsiFile[0]);
    }

    private static void collect(File dir, List<PsiFile> files) {
        File[] children = dir.listFiles();
        // listFiles gives null for something that is not a folder or cannot be read, which ends
        // this branch.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                try {
                    String text = new String(Files.readAllBytes(child.toPath()), StandardCharsets.UTF_8);
                    files.add(new PsiFile(child.getName(), text));
                } catch (IOException ignored) {
                }
            }
        }
    }
}
