/*
 * Supplies the batch-file pieces that ScriptWriter assembles: an empty header and footer, and a
 * double-quoted classpath and jar path converted by WindowsPathConverter against basedir.
 */
package com.ixsarex.makerunscript.writers;

import com.ixsarex.makerunscript.pathconverters.WindowsPathConverter;

import java.io.File;

import org.apache.tools.ant.taskdefs.Java;

/**
 * This class generates a windows-compatible batch file.
 * 
 */

public class WindowsScriptWriter extends ScriptWriter {

    String generateHeader(Java java, File basedir) {
        return "";
    }

    String generateFooter(Java java, File basedir) {
        return "";
    }

    String generateClasspath(Java java, File basedir) {
        // Double quotes keep paths with spaces together as one argument, e.g.
        // "lib\a.jar;C:\x\b.jar".
        return "\"" + new WindowsPathConverter().convertClassPath(java.getCommandLine().getClasspath().list(), basedir) + "\"";
    }

    String generateJarPath(Java java, File basedir) {
        return "\"" + new WindowsPathConverter().convertPath(java.getCommandLine().getJavaCommand().getExecutable(), basedir) + "\"";
    }
    
}
