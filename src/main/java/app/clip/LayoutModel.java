/*
 * Holds the lists of groups, guides, lines and pieces that make up one collage layout, plus two
 * flags that start true. The lists are final and start empty, so callers fill them in place.
 * HintView reads horizontalGroups, verticalGroups and lineGroups when drawing.
 */
package app.clip;

import instagram.garneno.collage.collageclasses.view.CollageView;

import app.puzzle.view.PuzzlePieceView;

import java.util.ArrayList;

public final class LayoutModel
{
    public final ArrayList<PuzzlePieceView> hintGroups;
    public final ArrayList<GuidePathHandle> lineGroups;
    public final ArrayList<LocatedImageView> cornerGroups;
    public final ArrayList<LayoutLine> arcGroups;
    public final ArrayList<LayoutGroup> horizontalGroups;
    public final ArrayList<GroupNode> verticalGroups;
    public boolean horizontalEnabled;
    public boolean verticalEnabled;
    public CollageView collageView;
    public float offset;
    
    public LayoutModel() {
        this.horizontalEnabled = true;
        this.verticalEnabled = true;
        this.horizontalGroups = new ArrayList<LayoutGroup>();
        this.verticalGroups = new ArrayList<GroupNode>();
        this.lineGroups = new ArrayList<GuidePathHandle>();
        this.hintGroups = new ArrayList<PuzzlePieceView>();
        this.arcGroups = new ArrayList<LayoutLine>();
        this.cornerGroups = new ArrayList<LocatedImageView>();
    }
}
