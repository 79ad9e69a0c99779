/*
 * A plain mutable record of the publisher behind a source, keyed by source id, with its name,
 * website, email and phone; every field but sourceId has a getter.
 */
package model;

/** A source's publisher and its contact details (publisher_table). */
public final class Publisher {

    public String sourceId;
    public String name;
    public String website;
    public String email;
    public String phone;

    public Publisher(String sourceId, String name, String website, String email, String phone) {
        this.sourceId = sourceId;
        this.name = name;
        this.website = website;
        this.email = email;
        this.phone = phone;
    }

    public final String getName() {
        return name;
    }

    public final String getWebsite() {
        return website;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPhone() {
        return phone;
    }
}
