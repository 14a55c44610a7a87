/*
 * Declares getter and setter pairs for a stored serve record: a title, a gram weight, a comment
 * and an integer value for each FODMAP group.
 */
package io.realm;

public interface RealmServeRealmProxyInterface {
    public void realmSet$uuid(String value);
    public String realmGet$uuid();
    public void realmSet$title(String value);
    public String realmGet$title();
    public void realmSet$grams(int value);
    public int realmGet$grams();
    public void realmSet$comment(String value);
    public String realmGet$comment();
    public void realmSet$fructose(int value);
    public int realmGet$fructose();
    public void realmSet$lactose(int value);
    public int realmGet$lactose();
    public void realmSet$oligos(int value);
    public int realmGet$oligos();
    public void realmSet$polyols(int value);
    public int realmGet$polyols();
    /**
     * fodmap is the only list field; every other numeric field here is a primitive int, so none of
     * them can be null.
     */
    public void realmSet$fodmap(RealmList<Integer> value);
    public RealmList<Integer> realmGet$fodmap();
    public void realmSet$sorbitol(int value);
    public int realmGet$sorbitol();
    public void realmSet$gos(int value);
    public int realmGet$gos();
    public void realmSet$fructan(int value);
    public int realmGet$fructan();
    public void realmSet$mannitol(int value);
    public int realmGet$mannitol();
}
