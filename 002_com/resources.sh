#!/usr/bin/env bash
# Builds the app's resources with aapt (R for every own package and library, target/resources.ap_),
# writes the ViewBinding classes, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")"
aar_res=../aars/target/aar-res
# Each res folder belongs to one package: its layouts get bindings there.
own=(src/main/res=com.pellavia.www.company.sczszx src/main/res-comm=com.pellavia.comm
  src/main/res-xsb_news=com.zjonline.xsb_news src/main/res-zjonline_view=com.zjonline.view
  src/main/res-zjonline_mvp=com.zjonline.mvp src/main/res-listen_news=com.lorvivan.listen_news
  src/main/res-mine=com.pellavia.www.company.sczszx.mine
  src/main/res-volunteer=com.pellavia.www.company.sczszx.volunteer

  src/main/res-media=com.pellavia.www.company.sczszx.media
  src/main/res-news=com.pellavia.www.company.sczszx.news)
args=() packages=()
for spec in "${own[@]}"; do
  dir=${spec%%=*}; [ -d "$dir" ] && args+=(-S "$dir"); packages+=("${spec#*=}")
done
# The night skin package's colours (day colours' names) are read in night mode
rm -rf target/night-res && mkdir -p target/night-res/values-night
cp ../001_night/src/main/res/values/colors.xml target/night-res/values-night/
args+=(-S target/night-res)
for lib in "$aar_res"/*; do
  [ -d "$lib/res" ] && args+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.pellavia.www.company.sczszx | sort -u | paste -sd:)
rm -rf target/generated-sources/r target/generated-sources/viewbinding
mkdir -p target/generated-sources/r target/test-classes/com/android/tools src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J target/generated-sources/r -F target/resources.ap_
python3 viewbinding.py target/generated-sources/viewbinding "${own[@]}"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pellavia.www.company.sczszx
PROPS
