// Stand-in for NewPipe Extractor's Info (not served by the registry): what every extracted item
// has, its id, URL and name.
package org.schabi.newpipe.extractor;

public abstract class Info {

    private final String id;
    private final String url;
    private final String name;

    protected Info(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
