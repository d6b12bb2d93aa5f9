package app.channel.model;

public class Channel {

    public String name;
    public long id;
    public int imageResId;
    public String streamUrl;
    public String format;
}
