/*
 * Holds a named path as an array of segments and updates that array in place when the new data
 * fits it.
 */
package unnamed;

public abstract class VectorPath extends BasePath {
    public String pathName;
    public PathSegment[] pathData = null;
    public int revision = 0;

    public VectorPath() {
    }

    /**
     * Copies name and segments but not revision, which starts at 0.
     */
    public VectorPath(VectorPath vectorPath) {
        this.pathName = vectorPath.pathName;
        this.pathData = ArrayUtils.copy(vectorPath.pathData);
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] pathData) {
        // Only when sameShape accepts both arrays are the existing segment objects reused. The
        // loop then copies each type and parameter into them, so holders of the old array see the
        // new values.
        if (!ArrayUtils.sameShape(this.pathData, pathData)) {
            this.pathData = ArrayUtils.copy(pathData);
            return;
        }
        PathSegment[] pathSegmentArr = this.pathData;
        int i = 0;
        while (i < pathData.length) {
            pathSegmentArr[i].type = pathData[i].type;
            int i2 = 0;
            while (i2 < pathData[i].params.length) {
                pathSegmentArr[i].params[i2] = pathData[i].params[i2];
                i2++;
            }
            i++;
        }
    }
}
