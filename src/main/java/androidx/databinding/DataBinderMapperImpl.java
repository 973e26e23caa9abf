package androidx.databinding;

// The app's data-binding mapper (normally generated at build time): DataBindingUtil looks it up by
// this name and asks it which binding class goes with an inflated layout. Binding classes are
// named, not imported, so a binding still outside the build only fails when its layout is bound.

import android.view.View;

import com.peltetro.peltetro.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static String bindingClassName(int layoutId) {
    if (layoutId == R.layout.item_fitness_heart_rate_zone) {
      return "app.binding.FitnessHeartRateZoneBindingImpl";
    } else if (layoutId == R.layout.item_fitness_summary) {
      return "app.binding.FitnessSummaryBinding";
    } else if (layoutId == R.layout.item_fitness_intensity_training_index) {
      return "app.binding.FitnessTrainingIndexBinding";
    } else if (layoutId == R.layout.item_skill_compare) {
      return "app.binding.SkillCompareBinding2";
    } else if (layoutId == R.layout.item_skill_compare_stance) {
      return "app.binding.SkillCompareBindingImpl";
    } else if (layoutId == R.layout.item_skill_period) {
      return "app.binding.SkillDatesBinding";
    } else if (layoutId == R.layout.item_skill_table) {
      return "app.binding.SkillTableBinding";
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = bindingClassName(layoutId);
    if (name == null) {
      return null;
    }
    if (view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    try {
      return (ViewDataBinding) Class.forName(name)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
