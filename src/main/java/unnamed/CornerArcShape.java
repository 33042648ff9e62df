/*
 * Adds an arc bounded by the square from the origin to 2 * f * f2, with its edge, to the path,
 * then sets the path's d, b and c fields to the arc's end.
 */
package unnamed;

public final class CornerArcShape extends ru2 {
    @Override
    public final void e(u23 shapePath, float f, float f2) {
        float f3 = f * f2;
        shapePath.d(f3, 180.0f, 90.0f);
        float f4 = f3 * 2.0f;
        q23 arc = new q23(0.0f, 0.0f, f4, f4);
        arc.f = 180.0f;
        arc.g = 90.0f;
        shapePath.f.add(arc);
        o23 arcEdge = new o23(arc);
        shapePath.a(180.0f);
        shapePath.g.add(arcEdge);
        shapePath.d = 270.0f;
        float center = (0.0f + f4) * 0.5f;
        float radius = (f4 - 0.0f) / 2.0f;
        // With f * f2 = 10, center and radius are both 10; cos 270° is about 0 and sin 270° is -1,
        // so b = 10 and c = 0.
        shapePath.b = (float) Math.cos(Math.toRadians(270.0)) * radius + center;
        shapePath.c = radius * (float) Math.sin(Math.toRadians(270.0)) + center;
    }
}
