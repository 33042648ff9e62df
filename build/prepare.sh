#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Unpacks the AAR dependencies onto the class path
# (target/classes), makes R with Debian's aapt v1 over the app's and the libraries' res folders,
# and links the first-commit sources that are not excluded into target/src.
# Arguments: the ':'-separated AAR files, framework-res.apk, the exclude list (blank-separated),
# the build directory.
set -euo pipefail
aars="$1"; framework="$2"; excludes="$3"; target="$4"
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/aapt"

res_dirs=(); packages=()
IFS=':' read -r -a files <<< "$aars"
for aar in "${files[@]}"; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$target/classes" && jar xf "$j")
    done

    if [ -d "$dir/res" ]; then
      # aapt2 shorthand <id name="x"/> is not read by aapt v1.
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
      # constraintlayout redeclares android:translationX/Y/Z with a format.
      grep -rlE 'format="[^"]*" name="android:translation[XYZ]"' "$dir/res" \
        | xargs -r sed -i -E 's#format="[^"]*" (name="android:translation[XYZ]")#\1#g' || true
      # Ids used above the @+id that makes them: declare every @+id of the library up front.
      ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$dir/res" | sed 's#@+id/##' | sort -u || true)
      if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
          for id in $ids; do echo "<item type=\"id\" name=\"$id\"/>"; done
          echo '</resources>'; } > "$dir/res/values/zz_declared_ids.xml"
      fi
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

extra=$(IFS=':'; echo "${packages[*]}")
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -I "$framework" \
  -J "$target/generated-sources/aapt" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"

# The sources in the build: every file under src/main/java and stubs/java but the excluded ones.
rm -rf "$target/src"; mkdir -p "$target/src"
declare -A skip=()
for e in $excludes; do skip["$e"]=1; done
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
    [ -n "${skip[$f]:-}" ] && continue
    mkdir -p "$target/src/$(dirname "$f")"
    ln -s "$PWD/$root/$f" "$target/src/$f"
  done
done
