// Stand-in for Realm's RealmConfiguration: where the store's file lies and the asset it is first
// copied from.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final String assetFile;

    RealmConfiguration(String path, String assetFile) {
        this.path = path;
        this.assetFile = assetFile;
    }

    public static class Builder {

        private String assetFile;

        /** Names the asset that the store's file is copied from when it does not exist yet. */
        public Builder a(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        /** Builds the configuration of "default.realm" in the app's files folder. */
        public RealmConfiguration a() {
            // Without a context set by Realm.a this throws NullPointerException here, whereas
            // Realm throws IllegalStateException when the builder is made.
            return new RealmConfiguration(new File(BaseRealm.context.getFilesDir(), "default.realm").getAbsolutePath(), assetFile);
        }
    }
}
