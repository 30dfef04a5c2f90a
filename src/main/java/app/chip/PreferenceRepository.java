package app.chip;

/* SKELETON */
public class PreferenceRepository {
    public PreferenceStore preferenceStore;

    public PreferenceRepository(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

}
