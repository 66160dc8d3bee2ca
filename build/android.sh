#!/usr/bin/env bash
# Android build step that Maven has no plug-in for here: unpacks each AAR's classes into the class
# folders and links the app's resources with the libraries' through Debian's aapt, which writes R.
# Called by pom.xml (generate-sources) with the build directory.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"

unpack() { # aar, class folder
  local aar=$1 dest=$2 dir="$out/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$dest"
  done
  return 0
}

res_args=() packages=()
IFS=: read -ra aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  unpack "$aar" "$out/classes"
  dir="$out/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  case "$(basename "$aar")" in
    lifecycle-runtime-*|lifecycle-viewmodel-2*|savedstate-*) ;; # one <id> tag each: values/ids.xml
    *) res_args+=(-S "$dir/res") ;;
  esac
done
IFS=: read -ra test_aars < "$out/test-aars.txt" || true
for aar in "${test_aars[@]}"; do
  case ":${aars[*]}:" in *"$aar"*) continue ;; esac
  unpack "$aar" "$out/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.renranor.print_in
EOF
