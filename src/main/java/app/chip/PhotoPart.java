package app.chip;

/* SKELETON */
public class PhotoPart {
    public FilePart file;
    public FormField hash;

    public PhotoPart(FilePart file, FormField hash) {
        this.file = file;
        this.hash = hash;
    }

}
