/*
 * Ant task that turns one nested java element into one or more launcher scripts. Ant fills the
 * java and scriptfile children through the create methods, then execute validates them. It then
 * picks a writer for each scriptfile by its os value and writes that script, resolving paths
 * against basedir.
 */
package com.ixsarex.makerunscript;

import com.ixsarex.makerunscript.writers.ScriptWriter;
import com.ixsarex.makerunscript.writers.ScriptWriterFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Java;

/**
 * This class implements an Ant Task that will take the Java taskdef
 * nested within this task, and build a run script which can be used to run
 * the java process.
 * <p>
 * This task will support generating Windows and *Nix scripts.  It will do its
 * best to generate scripts with relative paths when possible.
 */
public class MakeRunScript extends Task {

    /**
     * Nested scriptfile elements in declaration order; each one produces one output script.
     */
    private List scriptFiles = new ArrayList();
    /**
     * Single nested java element; a later createJava call replaces an earlier one.
     */
    private Java java;
    /**
     * Directory that paths under it are written relative to; it defaults to the project basedir
     * property, and setBasedir can replace it.
     */
    private File basedir;

    public void init() {
        basedir = new File(getProject().getProperty("basedir"));
    }

    public void execute() {

        // Every scriptfile is checked up front, so a missing os or file attribute stops the build
        // before any script is written; an unknown os value is only rejected by the factory inside
        // the loop, after earlier scripts have been written.
        validateState();
        
        for (int i = 0; i < scriptFiles.size(); i++) {
            ScriptFile scriptFile = (ScriptFile) scriptFiles.get(i);
            ScriptWriter scriptWriter = ScriptWriterFactory.getWriter(scriptFile.getOs());
            FileWriter out = null;
            try {
                // FileWriter creates or truncates the target file, and any IOException is rethrown
                // as a BuildException so the build fails.
                out = new FileWriter(scriptFile.getFile());
                scriptWriter.write(out, java, basedir);
            } catch (IOException e) {
                e.printStackTrace();
                throw new BuildException(e.getMessage());
            } finally {
                // A failure on close is only printed, so it never masks the exception from
                // writing.
                if (out != null) try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requires at least one scriptfile, a java element, and a non-blank os and a file on each
     * scriptfile; whether os names a known platform is left to ScriptWriterFactory.
     */
    private void validateState() {
        if (scriptFiles.size() == 0) {
            throw new BuildException("You must define at least one scriptfile nested element. IE: <scriptfile file=\"run.bat\" os=\"windows\"/>");
        }
        if (java == null) {
            throw new BuildException("You must define exactly one java nested element. IE: <java classname=\"test.Main\"/>");
        }
        for (int i = 0; i < scriptFiles.size(); i++) {
            ScriptFile scriptFile = (ScriptFile) scriptFiles.get(i);
            // Whitespace-only values count as missing, e.g. os="  " trims to "" and is rejected.
            if (scriptFile.getOs() == null || "".equals(scriptFile.getOs().trim())) {
                throw new BuildException("The scriptfile nested element must have an os attribute. IE: <scriptfile file=\"run.bat\" os=\"windows\"/>");
            }
            if (scriptFile.getFile() == null) {
                throw new BuildException("The scriptfile nested element must have a file attribute. IE: <scriptfile file=\"run.bat\" os=\"windows\"/>");
            }
        }
    }

    public void setBasedir(File basedir) {
        this.basedir = basedir;
    }

    public Java createJava() {
        java = new Java();
        return java;
    }

    public ScriptFile createScriptFile() {
        ScriptFile scriptFile = new ScriptFile();
        scriptFiles.add(scriptFile);
        return scriptFile;
    }

    /**
     * Holds the file and os attributes of one nested scriptfile element; os must be "windows" or
     * "*nix" for the factory to accept it.
     */
    public class ScriptFile {
        private File file;
        private String os;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

    }
}
