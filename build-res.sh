#!/bin/bash
# Puts every AAR's classes on the class path and compiles app + AAR resources with aapt (v1).
# In:  target/aar/*.aar (maven-dependency-plugin copy-dependencies), src/main/res, src/main/AndroidManifest.xml
# Out: target/classes (AAR classes), target/generated-sources/r (library R.java), target/resources.ap_
set -euo pipefail
export LC_ALL=C
T=target FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.ralraren.cbseclass10
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # aapt must write an R.java for every library whose classes use its own R (fields are read at run time).
  unzip -p "$d/classes.jar" 2>/dev/null | grep -aFc "${p//.//}/R\$" >/dev/null && pkgs+=("$p") || true
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt v1 lacks <id name=".."/>, rejects a format on android: attrs inside declare-styleable,
  # and cannot resolve @id/x used before the @+id/x that defines it.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  res+=(-S "$d/res")
done
pkgs+=(com.firebase.ui.database) # the app's DiagnosticsLogger reads this library's R
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The app keeps its hand-written R.java; check aapt agrees with it, then drop aapt's copy.
gen=$T/generated-sources/r/${APP_PKG//.//}/R.java
ids(){ awk 'function num(s, i,n){if(s!~/^0x/)return s+0;s=tolower(substr(s,3));for(i=1;i<=length(s);i++)n=n*16+index("0123456789abcdef",substr(s,i,1))-1;return n}
  /class [a-z_]+ *\{/{match($0,/class [a-z_]+/);t=substr($0,RSTART+6,RLENGTH-6)}
  /static final int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+;/{match($0,/int [A-Za-z0-9_]+ *= *[0-9a-fA-Fx]+/);split(substr($0,RSTART+4,RLENGTH-4),a,/ *= */);printf "%s.%s=%d\n",t,a[1],num(a[2])}' "$1" | sort; }
# Every resource that aapt builds and R.java names must have R.java's number (res/values/public.xml pins them).
split(){ sed 's/=/ /' | sort -k1,1; }
wrong=$(join <(ids src/main/java/${APP_PKG//.//}/R.java | split) <(ids "$gen" | split) | awk '$2 != $3')
[ -z "$wrong" ] || { echo "Hand-written R.java disagrees with aapt (fix res/values/public.xml): name R.java aapt"; echo "$wrong"; exit 1; }
rm "$gen"
