/*
 * Serializable container for a list of KML entries, each holding an id, a display name, a file
 * path, a visibility flag and a creation time.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class KMLInfoBean  implements Serializable {

    /**
     * Stays null until setKmlInfos is called, and the list is stored as given rather than copied,
     * so callers share the same instance.
     */
    private List<KmlInfo> kmlInfos;

    public List<KmlInfo> getKmlInfos() {
        return kmlInfos;
    }

    public void setKmlInfos(List<KmlInfo> kmlInfos) {
        this.kmlInfos = kmlInfos;
    }

    /**
     * Static and Serializable on its own, so entries can be serialized apart from the outer bean;
     * its isShow field defaults to false and is exposed through isShow and setShow.
     */
    public static class KmlInfo  implements Serializable {
         private long  id;
         private String kmlName;
         private String kmlFilePath;
        private boolean isShow;
        private long createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getKmlName() {
            return kmlName;
        }

        public void setKmlName(String kmlName) {
            this.kmlName = kmlName;
        }

        public String getKmlFilePath() {
            return kmlFilePath;
        }

        public void setKmlFilePath(String kmlFilePath) {
            this.kmlFilePath = kmlFilePath;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }


}
