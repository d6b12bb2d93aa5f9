package app.image.request;

/** Where an image came from. */
public enum LoadedFrom {
    NETWORK
}
