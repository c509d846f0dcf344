/*
 * Formats classpath entries for sh scripts: a path under the base directory is made relative and
 * given forward slashes, absolute paths stay as they are, and entries are joined with colons.
 */
package com.ixsarex.makerunscript.pathconverters;

import com.ixsarex.makerunscript.util.RelativePathUtils;

import java.io.File;

/**
 * This pathconverter will use "*nix" path semantics for formatting paths.
 */
public class NixPathConverter extends PathConverter {
    
    public String convertPath(String absolutePath, File relativeTo) {
        return convertToNix(RelativePathUtils.relativePathIfUnderCWD(absolutePath, relativeTo));
    }

    public String getPathSeparator() {
        return ":";
    }

    /**
     * For example lib\a.jar becomes lib/a.jar, while an entry starting with / or \ is returned
     * unchanged.
     */
    private String convertToNix(String relativePath) {
        if (isAbsolutePath(relativePath)) return relativePath;

        return relativePath.replaceAll("\\\\","\\/");        
    }
}
