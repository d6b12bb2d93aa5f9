package app.adv.data.model;

public class AdvertisementList {

    public String url;
    public String type;
    public String mediaType;
}
