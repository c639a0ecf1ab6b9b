/*
 * Response whose rows hold a coordinatesList together with a status flag.
 */
package com.fentevel.app.bean;

import java.util.List;

public class BoundaryCityDetailResp {
    private boolean status;
    private Rows rows;

    public boolean isStatus() {
        return status;
    }

    public Rows getRows() {
        return rows;
    }

    public static class Rows {
        /**
         * A list of lists: each inner list is one group of lat/lng pairs, with the values kept as
         * strings.
         */
        private List<List<BoundaryDetailCity.CoordinatesListBean>> coordinatesList;

        public List<List<BoundaryDetailCity.CoordinatesListBean>> getCoordinatesList() {
            return coordinatesList;
        }
    }
}
