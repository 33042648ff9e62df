/*
 * Adapts a ScoreCalculator into a ValueFunction. Each NetworkResponse's value is scored with the
 * weight and inversion flag fixed at construction.
 */
package unnamed;

public final class ScoreMapper implements ValueFunction {
  public final boolean inverted;
  public final double weight;
  public final ScoreCalculator mapper;

  public ScoreMapper(ScoreCalculator mapper, double weight, boolean inverted) {
    this.mapper = mapper;
    this.weight = weight;
    this.inverted = inverted;
  }

  @Override
  public final Object apply(Object obj) {
    NetworkResponse input = (NetworkResponse) obj;

    ScoreCalculator mapper = this.mapper;
    // A null mapper fails here before compute is reached.
    mapper.getClass();
    return mapper.compute(input.value, this.weight, this.inverted);
  }
}
