package app.chip;

/* SKELETON */
public class ConfigurationService {
}
