/*
 * Turns a parsed DXF drawing into a tree of DB_Lable records and writes them through
 * DB_LableHandle. importDrawing clears the shared list, adds one lable for the drawing, and then
 * calls importEntities, which adds one type 0 lable per layer and one child lable per polyline,
 * line, circle or point on that layer. Every lable is built by addLable, which appends it to the
 * instance-wide lables list. saveAllLables writes that list once, after all layers have been
 * walked. Each DXF coordinate goes through toGeoPoint and then through CoordinateConverter before
 * it is stored.
 */
package com.fentevel.app.dxf;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.CoordinateConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.kabeja.dxf.DXFCircle;
import org.kabeja.dxf.DXFDocument;
import org.kabeja.dxf.DXFLayer;
import org.kabeja.dxf.DXFLine;
import org.kabeja.dxf.DXFPoint;
import org.kabeja.dxf.DXFPolyline;
import org.kabeja.dxf.helpers.Point;

import org.osmdroid.util.GeoPoint;

/**
 * @Description 将dxf文件转换为db_lable
 */
public class DxfLableImporter {

    /**
     * One shared instance serves all callers, so the lables list below holds state between calls.
     */
    private static DxfLableImporter sharedInstance=new DxfLableImporter();
    private Gson gson=new Gson();

    /**
     * Collects every lable made during one importDrawing call. It is cleared at the start of that
     * call and written out at its end.
     */
    private ArrayList<DB_Lable> lables=new ArrayList<>();

    private DxfLableImporter(){

    }

    //根据x，y生成GeoPoint
    private GeoPoint toGeoPoint(Point p, double cX, double cY){
        // Each axis is divided by its own scale factor and rounded to 8 decimals. Locale.US keeps
        // the decimal separator a dot, so Double.parseDouble can read the formatted text back. For
        // example, x = 3000000 with cX = 100000 gives "30.00000000", which becomes 30.0.
        double lx=p.getX();
        double ly=p.getY();
        BigDecimal aBigDecimalX = new BigDecimal(lx);
        String textRX = aBigDecimalX.toPlainString();
        double cx=Double.parseDouble(textRX);
        String formatedX = String.format(Locale.US,"%.8f",cx / cX);
        BigDecimal aBigDecimalY = new BigDecimal(ly);
        String textRY = aBigDecimalY.toPlainString();
        double cy=Double.parseDouble(textRY);
        String formatedY = String.format(Locale.US,"%.8f",cy / cY);

        // The scaled x value becomes the latitude and the scaled y value becomes the longitude, in
        // that order.
        double latitude=Double.parseDouble(formatedX);
        double longitude=Double.parseDouble(formatedY);
        // An out-of-range result is replaced by 0 rather than rejected. For example, x = 9500000
        // with cX = 100000 gives 95, which is stored as latitude 0.
        if(latitude<-90||latitude>90){latitude=0;}
        if(longitude<-180||longitude>180){longitude=0;}
        return new GeoPoint(latitude,longitude);
    }

    //新建一个db_lable对象并保存为实例变量
    private DB_Lable addLable(String title, int type, String parentId,String lineStr,String surfaceStr,double circleR,double ilat,double ilon){
        DB_Lable lable=new DB_Lable();
        // The id joins the object's hash code and the current time as text, with no separator
        // between them.
        String id=lable.hashCode()+""+ CommonUtils.getCurrentTime();
        lable.setParentId(parentId);
        lable.setLableId(id);
        lable.setTitle(title);
        lable.setDes("");
        lable.setLines(lineStr);
        lable.setSufaces(surfaceStr);
        lable.setType(type);
        // The radius is stored as text. For example, 2.5 becomes "2.5", and the 0 passed for
        // non-circles becomes "0.0".
        lable.setRadius(String.valueOf(circleR));
        lable.setPointLat(ilat);
        lable.setPointLon(ilon);
        lable.setShow(true);
        lable.setModify(true);
        lable.setCreateTime(CommonUtils.getCurrentTime());
        lable.setModifyTime(CommonUtils.getCurrentTime());
        lables.add(lable);
        return lable;
    }

    public static DxfLableImporter getInstance(){
        return sharedInstance;
    }

    //解析并存储dxf层
    private void importEntities(DB_Lable layerLable, ArrayList<DXFLayer> layers, double cX, double cY){
        // Each layer's lable is added before its entities are read. A layer with no entity types
        // is still saved, as an empty type 0 lable.
        for (DXFLayer layer:layers){
            DB_Lable currentLayer=addLable(layer.getName(),0,layerLable.getLableId(),"","",0,0,0);

            //图层上的实体组
            Iterator<String> sgs=layer.getDXFEntityTypeIterator();
            ArrayList<String> groups=new ArrayList<>();
            while (sgs.hasNext()){
                String group=sgs.next();
                groups.add(group);
            }
            if(groups.size()==0){
                continue;
            }

            // Type keys other than the handled cases fall through the switch and are ignored.
            for(String key:groups){
                switch (key){
                    case "LWPOLYLINE":
                    case "POLYLINE":
                        // Both polyline keys are handled by the same code, and the entities are
                        // fetched with the actual key.
                        List<DXFPolyline> plines=layer.getDXFEntities(key);
                        if(plines.size()!=0){
                            for (DXFPolyline poly:plines){
                                // Polylines with no vertices are skipped and create no lable.
                                int n=poly.getVertexCount();
                                if(n==0){
                                    continue;
                                }
                                DB_Points ps=new DB_Points();
                                ArrayList<GeoPoint> coordinates=new ArrayList<>();
                                for(int i=0;i<n;i++){
                                    // Every vertex is first scaled by toGeoPoint and then passed
                                    // to CoordinateConverter.convertPoint, in that order.
                                    GeoPoint gp= toGeoPoint(poly.getVertex(i).getPoint(),cX,cY);
                                    GeoPoint gp2=CoordinateConverter.convertPoint(gp.getLatitude(),gp.getLongitude());
                                    coordinates.add(gp2);
                                }
                                ps.setPoints(coordinates);
                                // The point list is stored as a Gson JSON string in the lines
                                // field, with type 2.
                                String lineStr=gson.toJson(ps);
                                addLable(poly.getID(),2,currentLayer.getLableId(),lineStr,"",0,0,0);
                            }
                        }
                        break;
                    case "ARC":
                        break;
                    case "CIRCLE":
                        List<DXFCircle> circles=layer.getDXFEntities("CIRCLE");
                        if(circles.size()!=0){
                            for (DXFCircle circle:circles){
                                Point p=circle.getCenterPoint();
                                // The radius is taken directly from the DXF value and is not
                                // divided by cX or cY. Only the center point is scaled.
                                double r=circle.getRadius();
                                String t=circle.getID();
                                GeoPoint centerpoint= toGeoPoint(p,cX,cY);
                                // Circle centers use convertCirclePoint, not the convertPoint used
                                // for the other entity types.
                                GeoPoint wgspoint= CoordinateConverter.convertCirclePoint(centerpoint.getLatitude(),centerpoint.getLongitude());
                                addLable(t,7,currentLayer.getLableId(),"","",r,wgspoint.getLatitude(),wgspoint.getLongitude());
                            }
                        }
                        break;
                    case "DIMENSION":
                        break;
                    case "ELLIPSE":
                        break;
                    case "LINE":
                        List<DXFLine> lines=layer.getDXFEntities("LINE");
                        if(lines.size()!=0){
                            // A LINE becomes a two-point type 2 lable, in the same JSON form as a
                            // polyline.
                            for (DXFLine l:lines){
                                Point p1=l.getStartPoint();
                                Point p2=l.getEndPoint();
                                String t=l.getID();
                                DB_Points ps=new DB_Points();
                                ArrayList<GeoPoint> coordinates=new ArrayList<>();
                                GeoPoint gp1= toGeoPoint(p1,cX,cY);
                                GeoPoint gp2= toGeoPoint(p2,cX,cY);
                                GeoPoint wgsgp1=CoordinateConverter.convertPoint(gp1.getLatitude(),gp1.getLongitude());
                                GeoPoint wgsgp2=CoordinateConverter.convertPoint(gp2.getLatitude(),gp2.getLongitude());
                                coordinates.add(wgsgp1);
                                coordinates.add(wgsgp2);
                                ps.setPoints(coordinates);
                                String lineStr=gson.toJson(ps);
                                addLable(t,2,currentLayer.getLableId(),lineStr,"",0,0,0);
                            }
                        }
                        break;
                    case "HATCH":
                        break;
                    case "POINT":
                        List<DXFPoint> points=layer.getDXFEntities("POINT");
                        if(points.size()!=0){
                            for (DXFPoint point:points){
                                Point p=point.getPoint();
                                String t=point.getID();
                                GeoPoint gp= toGeoPoint(p,cX,cY);
                                GeoPoint wgspoint=CoordinateConverter.convertPoint(gp.getLatitude(),gp.getLongitude());
                                // A POINT is stored as a type 1 lable, with its converted latitude
                                // and longitude in the point fields and no lines JSON.
                                addLable(t,1,currentLayer.getLableId(),"","", 0,wgspoint.getLatitude(),wgspoint.getLongitude());
                            }
                        }
                        break;
                    case "SOLID":
                        break;
                    case "TEXT":
                        break;
                    case "VIEWPORT":
                        break;
                    case "INSERT":
                        break;
                }
            }

        }
        // The whole collected list is written once, after every layer has been processed. This
        // includes the drawing lable and the layer lables added earlier.
        saveAllLables();
    }

    //将所有db_lable对象保存到数据库
    private void saveAllLables(){
        if(lables!=null){
            for(DB_Lable l:lables){
                // insertIfAbsent is called once for each lable in the order the lables were added,
                // so a parent always comes before its children.
                DB_LableHandle.getInstance().insertIfAbsent(l);
            }
        }
    }

    public void importDrawing(String title, DXFDocument drawing, double cX, double cY){
        // Clearing the list first keeps lables from an earlier drawing from being saved a second
        // time.
        lables.clear();
        Iterator<DXFLayer> layers=drawing.getDXFLayerIterator();
        if(layers!=null){
            // The drawing itself becomes a type 4 lable under StoragePaths.rootFolderId, and it is
            // the parent of every layer lable.
            DB_Lable layerLable=addLable(title, 4,StoragePaths.rootFolderId,"","",0,0,0);
            ArrayList<DXFLayer> layersList=new ArrayList<DXFLayer>();
            while (layers.hasNext()){
                DXFLayer layer=layers.next();
                layersList.add(layer);
            }
            // When the drawing has no layers, the title lable stays in the list only, because
            // saveAllLables runs only from importEntities.
            if(layersList.size()!=0){
                importEntities(layerLable,layersList,cX,cY);
            }
        }
    }
}
