/*
 * Wraps an OkHttp Cookie so that it can go through Java serialization. writeObject stores the
 * name, value, expiry, domain, path and four flags. readObject reads them back in the same order
 * and builds a new Cookie into clientCookie. getCookie returns that rebuilt cookie after
 * deserialization and the wrapped cookie otherwise.
 */
package com.belderix.schedule.http.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

    private transient final Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Only readObject sets clientCookie, and the transient cookie field is not restored. So a
     * deserialized instance always answers with the rebuilt cookie.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Save the cookie attribute to ObjectOutputStream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This write order must match the read order in readObject exactly. Reordering or
        // inserting a field breaks the reading of data already stored.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    //read cookie attribute from ObjectInputStream
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        // Each cast assumes the stream was written by writeObject above. A different layout fails
        // here with ClassCastException or an IOException.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        in.readBoolean(); // persistent flag, not restored

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);

        // A host-only cookie is rebuilt with hostOnlyDomain, so it matches only that exact host.
        // Otherwise domain is used, which also matches subdomains.
        if (hostOnly)
            builder = builder.hostOnlyDomain(domain);
        else
            builder = builder.domain(domain);

        builder = builder.path(path);
        if (secure) builder = builder.secure();
        if (httpOnly) builder = builder.httpOnly();

        clientCookie = builder.build();
    }

    /**
     * Changing this value makes previously serialized cookies fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6374381323722046732L;
}
