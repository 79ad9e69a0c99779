package config;

/** The settings a helper is made from. */
public final class ConfigHolder {
}
