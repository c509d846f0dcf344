package com.ixsarex.makerunscript.pathconverters;

import java.io.File;

/**
 * This class constains logic for converting absolute paths to reletive paths that
 * can then be updated to the proper standards for different OS' (IE: \ vs /).
 */
public abstract class PathConverter {

    abstract public String convertPath(String absolutePath, File relativeTo);

    abstract public String getPathSeparator();

    /**
     * A leading slash or backslash counts as absolute on any host. A drive prefix such as "C:"
     * counts only when the build runs on Windows.
     */
    boolean isAbsolutePath(String path) {
        //*Nix Absolute
        if (path.startsWith("/") || path.startsWith("\\")) return true;
        if (!isWindows()) return false;

        //Windows Absolute
        if (path.length() < 2) return false; //testing for C: and use of charAt
        if (Character.isLetter(path.charAt(0)) && path.charAt(1) == ':') return true;

        return false;
    }

    /**
     * Reports the host running the build, not the OS the script is for.
     */
    public boolean isWindows() {
        String os = System.getProperty("os.name");
        return os.toLowerCase().contains("windows");
    }

    /**
     * Entries are joined with the target separator and no trailing one, so
     * ["lib/a.jar","lib/b.jar"] gives "lib/a.jar:lib/b.jar". An empty array gives an empty string.
     */
    public String convertClassPath(String[] classpath, File relativeTo) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < classpath.length; i++) {
            String convertedPath = convertPath(classpath[i], relativeTo);
            buf.append(convertedPath);
            if (i != classpath.length - 1) {
                buf.append(getPathSeparator());
            }
        }
        return buf.toString();
    }
}
