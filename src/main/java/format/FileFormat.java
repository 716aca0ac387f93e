/*
 * Maps JSON and ZIP to their file extensions and derives a temp variant, so ZIP gives ".temp.zip".
 */
package format;

public enum FileFormat {

    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    public String getTempExtension(){
     return ".temp"+extension;
    }

    @Override
    public String toString(){
        return extension;
    }

}
