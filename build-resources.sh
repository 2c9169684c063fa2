#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs (classes onto the class path, resources
# to aapt), makes R with Debian's aapt, tells Robolectric where the resources are, and makes
# the replacement server's key pair (stubs/) with keytool.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/stubs
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    out=$T/classes
    case "$name" in monitor-*) out=$T/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.obvilia.zengatv
PROPS
# Key pair of the replacement server, for every host name of stubs/hosts; never committed.
if [ ! -f $T/stubs/server.p12 ]; then
  SAN=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v '^[0-9.:]*$' | sort -u | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$SAN" -keystore $T/stubs/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore $T/stubs/server.p12 -storepass changeit -file $T/stubs/server.cer
  keytool -importcert -noprompt -alias server -file $T/stubs/server.cer -keystore $T/stubs/truststore.p12 \
    -storetype PKCS12 -storepass changeit
fi
