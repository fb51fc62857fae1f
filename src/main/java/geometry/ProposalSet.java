/*
 * Builds and post-processes lists of scored candidate rectangles inside an image. The factory
 * methods start from one rectangle or a point. They add an enlarged, low-score copy around the
 * same center and clip every entry to the image bounds. Callers then either reproject the whole
 * set with transform, or sort it by score and convert the best entries with takeTop.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import app.image.ImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProposalSet {
    public final List<ScoredRect> proposals;

    public ProposalSet(List<ScoredRect> proposals) {
        this.proposals = proposals;
    }

    public static RectF centeredRect(PointF pt, float w, float h) {

        return new RectF(
                pt.x - w / 2,
                pt.y - h / 2,
                pt.x + w / 2,
                pt.y + h / 2
        );
    }

    public static ProposalSet create(ImageSize imageDetails, RectF proposal, int score, boolean includeBigRect) {
        List<ScoredRect> list;

        list = new ArrayList<>();

        PointF center = new PointF(proposal.centerX(), proposal.centerY());
        float w = proposal.width();
        float h = proposal.height();

        list.add(new ScoredRect(proposal, score));
        if (includeBigRect) {
            // The enlarged copy is 1.5 times as wide and high and keeps a tenth of the score, e.g.
            // 1000 becomes 100.
            list.add(new ScoredRect(centeredRect(center, w * 1.5f, h * 1.5f), Math.round(score * .1f)));
        }

        List<ScoredRect> clipped = new ArrayList<>();
        for (ScoredRect proposalRect : list) {
            clipped.add(proposalRect.clipToImage(imageDetails));
        }
        return new ProposalSet(clipped);
    }

    public static ProposalSet fromPoint(ImageSize imageDetails, PointF point) {
        return fromPointScaled(imageDetails, point, 1000);
    }

    public static ProposalSet fromPointScaled(ImageSize imageDetails, PointF point, int score) {
        // Example: a 1000x800 image and point (500,400) give a 50x40 rect (475,380,525,420) with
        // score 1000, plus a 75x60 copy with score 100.
        return create(imageDetails, centeredRect(point, imageDetails.getWidth() * .05f, imageDetails.getHeight() * .05f), score, true);
    }


    public <T> List<T> takeTop(int maxProposals, ProposalMapper<T> mapper) {
        List<T> mappedProposals = new ArrayList<>();

        // Sorts the shared list in place, highest score first, so the field's order changes for
        // every holder of it.
        Collections.sort(proposals);
        for (ScoredRect proposal : proposals) {
            mappedProposals.add(mapper.mapRect(proposal.rect, proposal.score));
        }
        // subList returns a view backed by the mapped list, not a copy.
        return mappedProposals.subList(0, Math.min(maxProposals, mappedProposals.size()));
    }

    public ProposalSet transform(ProposalMapper mapper) {
        List<ScoredRect> transformed = new ArrayList<>();
        for (ScoredRect proposal : proposals) {
            transformed.add(proposal.transform(mapper));
        }
        return new ProposalSet(transformed);
    }
}
