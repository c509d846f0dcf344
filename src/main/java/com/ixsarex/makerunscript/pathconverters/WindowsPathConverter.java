/*
 * Formats classpath entries for batch files: a path under the base directory is made relative and
 * given backslashes, and entries are joined with semicolons.
 */
package com.ixsarex.makerunscript.pathconverters;

import com.ixsarex.makerunscript.util.RelativePathUtils;

import java.io.File;

/**
 * This pathconverter will use Windows path semantics for formatting paths.
 */
public class WindowsPathConverter extends PathConverter {

    public String convertPath(String absolutePath, File relativeTo) {
        return convertToWindows(RelativePathUtils.relativePathIfUnderCWD(absolutePath, relativeTo));
    }

    public String getPathSeparator() {
        return ";";
    }

    /**
     * For example lib/a.jar becomes lib\a.jar, while a path seen as absolute, such as /opt/a.jar,
     * is left as is.
     */
    private String convertToWindows(String relativePath) {
        if (isAbsolutePath(relativePath)) return relativePath;

        return relativePath.replaceAll("\\/","\\\\");
    }
}
