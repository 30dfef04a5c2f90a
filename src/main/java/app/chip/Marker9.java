package app.chip;

/**
 * マーカーインターフェース
 */
public interface Marker9 {
}
