// Stands in for the face engine's group of face infos handed over for a bad-case collect.
package com.dtf.toyger.base.face;

import java.util.List;

public class ToygerPairFaceInfo {
    public List<ToygerFaceInfo> faceInfos;
}
