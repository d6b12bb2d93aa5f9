package app.adv.data.model;

import java.util.List;

public class AdvertisementResponse {

    public int status;
    public List<AdvertisementList> advertisements;
}
