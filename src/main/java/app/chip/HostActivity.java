package app.chip;

/* SKELETON */
public class HostActivity {
}
