// Replacement for the kabeja DXF reader: DXFLayer, a layer with its entities grouped by type.
package org.kabeja.dxf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DXFLayer {
    private final String name;
    private final Map<String, List<DXFEntity>> entities = new LinkedHashMap<>();

    public DXFLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The entity types that this layer holds, in the order first met. */
    public Iterator<String> getDXFEntityTypeIterator() {
        return new ArrayList<>(entities.keySet()).iterator();
    }

    /** The entities of one type (an empty list when there are none). */
    @SuppressWarnings("unchecked")
    public <T extends DXFEntity> List<T> getDXFEntities(String type) {
        List<DXFEntity> list = entities.get(type);
        return list != null ? (List<T>) new ArrayList<>(list) : new ArrayList<T>();
    }

    void addDXFEntity(DXFEntity entity) {
        List<DXFEntity> list = entities.get(entity.getType());
        if (list == null) {
            list = new ArrayList<>();
            entities.put(entity.getType(), list);
        }
        list.add(entity);
    }
}
