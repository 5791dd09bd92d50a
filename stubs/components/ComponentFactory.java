// Stand-in for Firebase components' ComponentFactory (renamed package as the app names it).
package components;

public interface ComponentFactory {
    Object create(content.ContentDownloader container);
}
